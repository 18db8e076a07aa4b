/*
 * Maps a PRODUCT_CATEGORY row, an id and a name, which PRODUCT_PRODUCT_CATEGORY rows point to; it
 * has no accessors.
 */
package ixveTec.database.main.mappings.dataModels;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name="PRODUCT_CATEGORY")
public class ProductCategory {
	@Id
	@Column(name="PRODUCT_CATEGORY_ID")
	private Integer id;

	@Column(name="NAME")
	private String name;
}
