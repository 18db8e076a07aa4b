/*
 * Answers product finder queries through Hibernate. Each method takes the current session from
 * OverallPOSHB, passes it to RefreshHibernate, runs one HQL or native SQL query, maps the rows to
 * names or ProductLookupTO objects, and closes the session in finally. Every product query leaves
 * out products that appear in ProductProductAssembly, and all of them except isExistsProd also
 * require the product to be active. The four name-list queries apply neither filter, and every
 * failure is rethrown as a RuntimeException.
 */
package ixveTec.modules.purFinder.subjects.impl;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.Session;

import ixveTec.database.main.mappings.OverallPOSHB;
import ixveTec.database.main.mappings.dataModels.Product;
import ixveTec.modules.purFinder.subjects.ProdFinderService;
import ixveTec.modules.purFinder.subjects.to.ProductLookupTO;
import ixveTec.modules.share.utils.RefreshHibernate;

public class DefaultProdFinderService extends ProdFinderService {
	/**
	 * Every public method calls this before building its query, and does so outside its try block.
	 */
	private void refresh(Session session) {
		RefreshHibernate.refresh(session);
	}
		
	public List<String> getCategoriesHasProducts() {
		Session session	= OverallPOSHB.currentSession();
		refresh(session);
		
		// Returns each category name that has at least one ProductProductCategory row, once, in
		// ascending order. Product activity and assembly membership play no part here.
		String hqlLookup = "select distinct( ppCat.productCategory.name ) from ProductProductCategory as ppCat order by ppCat.productCategory.name asc ";
			
		try {
			List<String> names = session.createQuery( hqlLookup ).list();
			List<String> retval = new ArrayList<String>();
			
			// Copies the names into a new ArrayList, so the caller gets a list object separate
			// from the one the query returned.
			for( String name : names )
				retval.add(name);
			
			return(retval);
		}
		catch( Exception e ) {
			throw new RuntimeException(e);
		}
		finally {
			OverallPOSHB.closeSession();
		}	
	}
	
	public List<String> getBrandsHasProducts() {
		Session session	= OverallPOSHB.currentSession();
		refresh(session);
		
		// Follows the same pattern as getCategoriesHasProducts, over ProductProductBrand.
		String hqlLookup = "select distinct( ppBrn.productBrand.name ) from ProductProductBrand as ppBrn order by ppBrn.productBrand.name asc ";
			
		try {
			List<String> names = session.createQuery( hqlLookup ).list();
			List<String> retval = new ArrayList<String>();
			
			for( String name : names )
				retval.add(name);
			
			return(retval);
		}
		catch( Exception e ) {
			throw new RuntimeException(e);
		}
		finally {
			OverallPOSHB.closeSession();
		}	
	}
	
	public List<String> getGenericsHasProducts() {
		Session session	= OverallPOSHB.currentSession();
		refresh(session);
		
		// Follows the same pattern as getCategoriesHasProducts, over ProductProductGeneric.
		String hqlLookup = "select distinct( ppGen.productGeneric.name ) from ProductProductGeneric as ppGen order by ppGen.productGeneric.name asc ";
			
		try {
			List<String> names = session.createQuery( hqlLookup ).list();
			List<String> retval = new ArrayList<String>();
			
			for( String name : names )
				retval.add(name);
			
			return(retval);
		}
		catch( Exception e ) {
			throw new RuntimeException(e);
		}
		finally {
			OverallPOSHB.closeSession();
		}	
	}
	
	public List<String> getStockCardHasProducts() {
		Session session	= OverallPOSHB.currentSession();
		refresh(session);
		
		// Follows the same pattern as getCategoriesHasProducts, over ProductStockCard.
		String hqlLookup = "select distinct( psCar.stockCard.name ) from ProductStockCard as psCar order by psCar.stockCard.name asc ";
			
		try {
			List<String> names = session.createQuery( hqlLookup ).list();
			List<String> retval = new ArrayList<String>();
			
			for( String name : names )
				retval.add(name);
			
			return(retval);
		}
		catch( Exception e ) {
			throw new RuntimeException(e);
		}
		finally {
			OverallPOSHB.closeSession();
		}	
	}
	
	public List<ProductLookupTO> getAPLookup() {
		Session session	= OverallPOSHB.currentSession();
		refresh(session);
		
		// Lists every active product that is not an assembly, sorted by customer description
		// rather than by lookup code.
		String hqlLookup = "from Product as pro where pro.isActive = true and pro.id not in ( select ppAsm.product.id from ProductProductAssembly as ppAsm ) order by pro.customersDescription asc ";
			
		try {
			List<Product> proList = session.createQuery( hqlLookup ).list();
			List<ProductLookupTO> retval = new ArrayList<ProductLookupTO>();
			
			for( Product pro : proList ) {
				String s_description = pro.getSuppliersDescription();
				// A supplier description "Acme 1kg" becomes " [Acme 1kg]", so a customer
				// description "Rice" is shown as "Rice [Acme 1kg]". A null supplier description
				// leaves just "Rice".
				s_description = (s_description == null) ? "" : " [" + s_description + "]";
				retval.add( new ProductLookupTO(pro.getLookupCode(), pro.getCustomersDescription() + s_description) );
			}
			
			return(retval);
		}
		catch( Exception e ) {
			throw new RuntimeException(e);
		}
		finally {
			OverallPOSHB.closeSession();
		}	
	}
	
	public List<ProductLookupTO> getGPLookup(String genName) {
		Session session	= OverallPOSHB.currentSession();
		refresh(session);
		
		// Matches the generic name exactly through a bound parameter and sorts the result by
		// lookup code. A product reached through several matching link rows is returned once per
		// row, because the query has no distinct.
		String hqlLookup = "select ppGen.product from ProductProductGeneric as ppGen where ppGen.productGeneric.name = :name and ppGen.product.isActive = true and ppGen.product.id not in ( select ppAsm.product.id from ProductProductAssembly as ppAsm ) order by ppGen.product.lookupCode asc ";
			
		try {
			List<Product> products = session.createQuery( hqlLookup ).setString("name", genName).list();
			List<ProductLookupTO> retval = new ArrayList<ProductLookupTO>();
			
			for( Product product : products ) {
				String s_description = product.getSuppliersDescription();
				s_description = (s_description == null) ? "" : " [" + s_description + "]";
				retval.add( new ProductLookupTO(product.getLookupCode(), product.getCustomersDescription() + s_description) );
			}
			
			return(retval);
		}
		catch( Exception e ) {
			throw new RuntimeException(e);
		}
		finally {
			OverallPOSHB.closeSession();
		}	
	}
	
	public List<ProductLookupTO> getCPLookup(String catName) {
		Session session	= OverallPOSHB.currentSession();
		refresh(session);
		
		// Matches the category name in the same way as getGPLookup, with the same filters and
		// order.
		String hqlLookup = "select ppCat.product from ProductProductCategory as ppCat where ppCat.productCategory.name = :name and ppCat.product.isActive = true and ppCat.product.id not in ( select ppAsm.product.id from ProductProductAssembly as ppAsm ) order by ppCat.product.lookupCode asc ";
			
		try {
			List<Product> products = session.createQuery( hqlLookup ).setString("name", catName).list();
			List<ProductLookupTO> retval = new ArrayList<ProductLookupTO>();
			
			for( Product product : products ) {
				String s_description = product.getSuppliersDescription();
				s_description = (s_description == null) ? "" : " [" + s_description + "]";
				retval.add( new ProductLookupTO(product.getLookupCode(), product.getCustomersDescription() + s_description) );
			}
			
			return(retval);
		}
		catch( Exception e ) {
			throw new RuntimeException(e);
		}
		finally {
			OverallPOSHB.closeSession();
		}	
	}
	
	public List<ProductLookupTO> getBPLookup(String brnName) {
		Session session	= OverallPOSHB.currentSession();
		refresh(session);
		
		// Matches the brand name in the same way as getGPLookup, with the same filters and order.
		String hqlLookup = "select ppBrn.product from ProductProductBrand as ppBrn where ppBrn.productBrand.name = :name and ppBrn.product.isActive = true and ppBrn.product.id not in ( select ppAsm.product.id from ProductProductAssembly as ppAsm ) order by ppBrn.product.lookupCode asc ";
			
		try {
			List<Product> products = session.createQuery( hqlLookup ).setString("name", brnName).list();
			List<ProductLookupTO> retval = new ArrayList<ProductLookupTO>();
			
			for( Product product : products ) {
				String s_description = product.getSuppliersDescription();
				s_description = (s_description == null) ? "" : " [" + s_description + "]";
				retval.add( new ProductLookupTO(product.getLookupCode(), product.getCustomersDescription() + s_description) );
			}
			
			return(retval);
		}
		catch( Exception e ) {
			throw new RuntimeException(e);
		}
		finally {
			OverallPOSHB.closeSession();
		}
	}
	
	public List<ProductLookupTO> getSCLookup(String stkName) {
		Session session	= OverallPOSHB.currentSession();
		refresh(session);
		
		// Matches the stock card name in the same way as getGPLookup, with the same filters and
		// order.
		String hqlLookup = "select psCar.product from ProductStockCard as psCar where psCar.stockCard.name = :name and psCar.product.isActive = true and psCar.product.id not in ( select ppAsm.product.id from ProductProductAssembly as ppAsm ) order by psCar.product.lookupCode asc ";
			
		try {
			List<Product> products = session.createQuery( hqlLookup ).setString("name", stkName).list();
			List<ProductLookupTO> retval = new ArrayList<ProductLookupTO>();
			
			for( Product product : products ) {
				String s_description = product.getSuppliersDescription();
				s_description = (s_description == null) ? "" : " [" + s_description + "]";
				retval.add( new ProductLookupTO(product.getLookupCode(), product.getCustomersDescription() + s_description) );
			}
			
			return(retval);
		}
		catch( Exception e ) {
			throw new RuntimeException(e);
		}
		finally {
			OverallPOSHB.closeSession();
		}
	}
	
	public boolean isExistsProd(String lookupCode) {
		Session session	= OverallPOSHB.currentSession();
		refresh(session);
		
		// Inactive products also count here, because only the assembly filter applies.
		String hqlLookup = "from Product as p where p.lookupCode = :lookupCode and p.id not in ( select ppAsm.product.id from ProductProductAssembly as ppAsm ) ";
			
		try {
			// If more than one product has this lookup code, uniqueResult throws and the catch
			// rethrows the error, so the method returns false only when no product matches.
			Product p = (Product)session.createQuery( hqlLookup ).setString("lookupCode", lookupCode).uniqueResult();
			
			if (p != null)
				return(true);
			else
				return(false);
		}
		catch( Exception e ) {
			throw new RuntimeException(e);
		}
		finally {
			OverallPOSHB.closeSession();
		}
	}
	
	public List<ProductLookupTO> getProductByLookupCode(String startsWith, boolean byLookup) {
		Session session	= OverallPOSHB.currentSession();
		refresh(session);
		
		// Native MySQL query over the same JDBC connection. The latin1_danish_ci collation makes
		// the prefix match case-insensitive. DISTINCT applies to the code and description pair,
		// and unlike the HQL lookups the description has no supplier text appended.
		String sqlLookup = "SELECT DISTINCT LOOKUP_CODE, DESCRIPTION FROM PRODUCT WHERE IS_ACTIVE = TRUE AND LOOKUP_CODE LIKE ? COLLATE latin1_danish_ci AND PRODUCT.PRODUCT_ID NOT IN (SELECT PRODUCT_PRODUCT_ASSEMBLY.PRODUCT_ID FROM PRODUCT_PRODUCT_ASSEMBLY ) ORDER BY DESCRIPTION ASC ";
			
		// Closing the statement also closes its result set.
		try (PreparedStatement pstmt = session.connection().prepareStatement(sqlLookup)) {
			// "ab" becomes the pattern "ab%". A % or _ inside startsWith also acts as a wildcard. A
			// null argument becomes "null%".
			pstmt.setString(1, startsWith + "%");
			
			ResultSet rs = pstmt.executeQuery();
			List<ProductLookupTO> retval = new ArrayList<ProductLookupTO>();
			
			while ( rs.next() ) {
				ProductLookupTO productLookupTO = new ProductLookupTO(rs.getString("LOOKUP_CODE"), rs.getString("DESCRIPTION"));
				// The caller's flag is copied unchanged onto every result, so all results from one
				// call carry the same value.
				productLookupTO.setByLookup(byLookup);
				retval.add(productLookupTO);
			}
			
			return(retval);
		}
		catch( Exception e ) {
			throw new RuntimeException(e);
		}
		finally {
			// The results have already been copied into ProductLookupTO objects, so closing the
			// session does not affect the returned list.
			OverallPOSHB.closeSession();
		}
	}
	
	public List<ProductLookupTO> getProductByDescription(String hasThis) {
		Session session	= OverallPOSHB.currentSession();
		refresh(session);
		
		// MySQL REGEXP finds the pattern anywhere in the customer description or the supplier
		// description. For example, "rice" matches "Brown Rice", while "^rice" matches only at the
		// start. Regex metacharacters in the input keep their regex meaning.
		String sqlLookup = "SELECT DISTINCT LOOKUP_CODE, S_DESCRIPTION, DESCRIPTION FROM PRODUCT WHERE IS_ACTIVE = TRUE AND ( DESCRIPTION REGEXP ? COLLATE latin1_danish_ci OR S_DESCRIPTION REGEXP ? COLLATE latin1_danish_ci ) AND PRODUCT.PRODUCT_ID NOT IN (SELECT PRODUCT_PRODUCT_ASSEMBLY.PRODUCT_ID FROM PRODUCT_PRODUCT_ASSEMBLY ) ORDER BY DESCRIPTION ASC ";
			
		// Closing the statement also closes its result set.
		try (PreparedStatement pstmt = session.connection().prepareStatement(sqlLookup)) {
			// The same pattern fills both placeholders, first for DESCRIPTION and then for
			// S_DESCRIPTION.
			pstmt.setString(1, hasThis);
			pstmt.setString(2, hasThis);
			
			ResultSet rs = pstmt.executeQuery();
			List<ProductLookupTO> retval = new ArrayList<ProductLookupTO>();
			
			while ( rs.next() ) {
				String s_description = rs.getString("S_DESCRIPTION");
				// Brackets the supplier text in the same way as the HQL lookups, so each entry
				// reads "customer description [supplier description]".
				s_description = (s_description == null) ? "" : " [" + s_description + "]";
				
				ProductLookupTO productLookupTO = new ProductLookupTO(rs.getString("LOOKUP_CODE"), rs.getString("DESCRIPTION") + s_description);
				retval.add(productLookupTO);
			}
			
			return(retval);
		}
		catch( Exception e ) {
			throw new RuntimeException(e);
		}
		finally {
			OverallPOSHB.closeSession();
		}
	}
}
