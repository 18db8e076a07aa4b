/*
 * Declares the product finder operations: name lists of generics, categories, brands and stock
 * cards that have linked products; ProductLookupTO lookups by lookup-code prefix, by description
 * text or by one of those names; and an existence check by lookup code.
 */
package ixveTec.modules.purFinder.subjects;

import java.util.List;

import ixveTec.modules.purFinder.subjects.to.ProductLookupTO;

public interface IProdFinderService {
	public List<String> getGenericsHasProducts();
	public List<String> getCategoriesHasProducts();
	public List<String> getBrandsHasProducts();
	public List<String> getStockCardHasProducts();
	
	public List<ProductLookupTO> getProductByLookupCode(String startsWith, boolean byLookup);
	public List<ProductLookupTO> getProductByDescription(String hasThis);
	
	public List<ProductLookupTO> getAPLookup();
	public List<ProductLookupTO> getGPLookup(String genName);
	public List<ProductLookupTO> getCPLookup(String catName);
	public List<ProductLookupTO> getBPLookup(String brnName);
	public List<ProductLookupTO> getSCLookup(String stkName);
	
	public boolean isExistsProd(String lookupCode);
}
