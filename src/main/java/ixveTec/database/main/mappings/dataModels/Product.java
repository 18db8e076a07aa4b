/*
 * Maps one PRODUCT row to an entity that Hibernate fills from its columns: an id, an active flag,
 * a lookup code and two descriptions. Only the code and the two descriptions have getters.
 */
package ixveTec.database.main.mappings.dataModels;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name="PRODUCT")
public class Product {
	@Id
	@Column(name="PRODUCT_ID")
	private Integer id;

	/**
	 * Has no getter, so code outside the class reaches this flag only through the mapped field.
	 */
	@Column(name="IS_ACTIVE")
	private boolean isActive;

	@Column(name="LOOKUP_CODE")
	private String lookupCode;

	@Column(name="DESCRIPTION")
	private String customersDescription;

	@Column(name="S_DESCRIPTION")
	private String suppliersDescription;

	public String getLookupCode() {
		return(lookupCode);
	}

	public String getCustomersDescription() {
		return(customersDescription);
	}

	public String getSuppliersDescription() {
		return(suppliersDescription);
	}
}
