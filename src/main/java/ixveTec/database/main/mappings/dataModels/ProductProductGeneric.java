/*
 * Maps one PRODUCT_PRODUCT_GENERIC row, which joins a product to a generic. Hibernate loads each
 * of the PRODUCT_ID and PRODUCT_GENERIC_ID foreign keys as the entity it refers to.
 */
package ixveTec.database.main.mappings.dataModels;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name="PRODUCT_PRODUCT_GENERIC")
public class ProductProductGeneric {
	@Id
	@Column(name="PRODUCT_PRODUCT_GENERIC_ID")
	private Integer id;

	@ManyToOne
	@JoinColumn(name="PRODUCT_ID")
	private Product product;

	@ManyToOne
	@JoinColumn(name="PRODUCT_GENERIC_ID")
	private ProductGeneric productGeneric;
}
