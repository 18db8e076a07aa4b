/*
 * Maps a STOCK_CARD row, an id and a name, which PRODUCT_STOCK_CARD rows point to; it has no
 * accessors.
 */
package ixveTec.database.main.mappings.dataModels;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name="STOCK_CARD")
public class StockCard {
	@Id
	@Column(name="STOCK_CARD_ID")
	private Integer id;

	@Column(name="NAME")
	private String name;
}
