/*
 * Maps a PRODUCT_GENERIC row, an id and a name, which PRODUCT_PRODUCT_GENERIC rows point to; it
 * has no accessors.
 */
package ixveTec.database.main.mappings.dataModels;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name="PRODUCT_GENERIC")
public class ProductGeneric {
	@Id
	@Column(name="PRODUCT_GENERIC_ID")
	private Integer id;

	@Column(name="NAME")
	private String name;
}
