package ixveTec.database.main.mappings.dataModels;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/** A product that is part of an assembly; the finder's lookups leave it out. */
@Entity
@Table(name="PRODUCT_PRODUCT_ASSEMBLY")
public class ProductProductAssembly {
	@Id
	@Column(name="PRODUCT_PRODUCT_ASSEMBLY_ID")
	private Integer id;

	@ManyToOne
	@JoinColumn(name="PRODUCT_ID")
	private Product product;
}
