/*
 * Maps one PRODUCT_STOCK_CARD row, which joins a product to a stock card. Hibernate loads each of
 * the PRODUCT_ID and STOCK_CARD_ID foreign keys as the entity it refers to.
 */
package ixveTec.database.main.mappings.dataModels;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name="PRODUCT_STOCK_CARD")
public class ProductStockCard {
	@Id
	@Column(name="PRODUCT_STOCK_CARD_ID")
	private Integer id;

	@ManyToOne
	@JoinColumn(name="PRODUCT_ID")
	private Product product;

	@ManyToOne
	@JoinColumn(name="STOCK_CARD_ID")
	private StockCard stockCard;
}
