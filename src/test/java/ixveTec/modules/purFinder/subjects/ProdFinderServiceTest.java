/*
 * Checks the product finder against real rows. Before each test, every table is emptied and a
 * fixed set of products, names and links goes in over a separate JDBC connection. Each test then
 * compares the finder's results, each shown as its code plus its text, with the expected order.
 * The fixture holds an inactive product, an assembly part, a category with no products, and
 * products with a null and with an empty supplier description, so each filtering rule has a case.
 */
package ixveTec.modules.purFinder.subjects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.hibernate.cfg.Configuration;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import ixveTec.modules.purFinder.subjects.impl.DefaultProdFinderService;
import ixveTec.modules.purFinder.subjects.to.ProductLookupTO;

/** Runs against the MariaDB that scripts/start-db.sh starts; each test empties the tables and puts in its own rows. */
public class ProdFinderServiceTest {
	/**
	 * Each test instance asks for the service again; the first test checks that haveIt returns the
	 * same object each time.
	 */
	private final IProdFinderService finder = ProdFinderService.haveIt();

	private static Connection db;

	/** Rows go in over a connection of their own, as from the mysql client, not the finder's. */
	@BeforeClass
	public static void connect() throws Exception {
		// Reads the same configuration Hibernate uses, so the rows go into the database the finder
		// queries.
		Configuration cfg = new Configuration().configure();
		db = DriverManager.getConnection(cfg.getProperty("hibernate.connection.url"),
				cfg.getProperty("hibernate.connection.username"), cfg.getProperty("hibernate.connection.password"));
	}

	/**
	 * Runs one statement with positional parameters and returns the first generated key, or 0 when
	 * there is none, as for DELETE. Any SQL failure becomes an unchecked exception, so fixture
	 * code needs no throws clauses.
	 */
	private static int exec(String sql, Object... params) {
		try {
			PreparedStatement ps = db.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
			for (int i = 0; i < params.length; i++)
				ps.setObject(i + 1, params[i]);
			ps.executeUpdate();
			ResultSet keys = ps.getGeneratedKeys();
			return(keys.next() ? keys.getInt(1) : 0);
		}
		catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private static int product(String code, String desc, String sDesc, boolean active) {
		return(exec("INSERT INTO PRODUCT (LOOKUP_CODE, DESCRIPTION, S_DESCRIPTION, IS_ACTIVE) VALUES (?, ?, ?, ?)", code, desc, sDesc, active));
	}

	/** Puts in a name in table (e.g. PRODUCT_BRAND) and links it to the products in PRODUCT_table. */
	private static void link(String table, String name, int... productIds) {
		// The table name is spliced into the SQL. For PRODUCT_BRAND this inserts into
		// PRODUCT_BRAND, then into PRODUCT_PRODUCT_BRAND with column PRODUCT_BRAND_ID. Passing no
		// product ids leaves the name unlinked.
		int id = exec("INSERT INTO " + table + " (NAME) VALUES (?)", name);
		for (int productId : productIds)
			exec("INSERT INTO PRODUCT_" + table + " (PRODUCT_ID, " + table + "_ID) VALUES (?, ?)", productId, id);
	}

	/**
	 * Shows each result as its lookup code, a space and its toString, so one string checks both
	 * the code and the text shown.
	 */
	private static List<String> shown(List<ProductLookupTO> tos) {
		List<String> retval = new ArrayList<String>();
		for (ProductLookupTO to : tos)
			retval.add(to.lookupCode + " " + to);
		return(retval);
	}

	@Before
	public void putInRows() {
		// Emptying every table first keeps the rows of one test out of the next.
		for (String table : new String[] { "PRODUCT", "PRODUCT_CATEGORY", "PRODUCT_BRAND", "PRODUCT_GENERIC", "STOCK_CARD",
				"PRODUCT_PRODUCT_CATEGORY", "PRODUCT_PRODUCT_BRAND", "PRODUCT_PRODUCT_GENERIC", "PRODUCT_STOCK_CARD", "PRODUCT_PRODUCT_ASSEMBLY" })
			exec("DELETE FROM " + table);
		int tea = product("AB-1", "Tea", "TB", true);
		// Bread has a null supplier description and Apple an empty one, and these show
		// differently: Bread has no brackets, while Apple shows [].
		int bread = product("ab-2", "Bread", null, true);
		int apple = product("AB-3", "Apple", "", true);
		// Old tea is inactive, and Kit part goes into PRODUCT_PRODUCT_ASSEMBLY below; these two
		// are the cases the active and assembly filters drop.
		int oldTea = product("AB-4", "Old tea", "OT", false);
		int kitPart = product("AB-5", "Kit part", "KP", true);
		// Coffee matches "tea" only through its supplier description.
		int coffee = product("XY-1", "Coffee", "black tea", true);
		exec("INSERT INTO PRODUCT_PRODUCT_ASSEMBLY (PRODUCT_ID) VALUES (?)", kitPart);
		link("PRODUCT_CATEGORY", "Food", bread);
		link("PRODUCT_CATEGORY", "Drinks", coffee, tea, oldTea, kitPart);
		// A category with no links, which must not appear among the names that have products.
		link("PRODUCT_CATEGORY", "Unused");
		link("PRODUCT_BRAND", "Zeta", tea);
		link("PRODUCT_BRAND", "Acme", apple, bread);
		link("PRODUCT_GENERIC", "Leaf", tea, oldTea);
		link("STOCK_CARD", "Shelf A", coffee, bread);
	}

	@Test
	public void haveItCreatesTheNamedServiceOnce() {
		assertTrue(finder instanceof DefaultProdFinderService);
		assertSame(finder, ProdFinderService.haveIt());
	}

	@Test
	public void namesThatHaveProductsAreDistinctAndSorted() {
		// Drinks links four products but appears once, and Unused, which has no links, is absent.
		assertEquals(Arrays.asList("Drinks", "Food"), finder.getCategoriesHasProducts());
		assertEquals(Arrays.asList("Acme", "Zeta"), finder.getBrandsHasProducts());
		assertEquals(Arrays.asList("Leaf"), finder.getGenericsHasProducts());
		assertEquals(Arrays.asList("Shelf A"), finder.getStockCardHasProducts());
	}

	@Test
	public void allProductsLeaveOutInactiveAndAssemblyAndSortByDescription() {
		// Of the six products, Old tea (inactive) and Kit part (assembly) drop out, and the rest
		// come in description order: Apple, Bread, Coffee, Tea.
		assertEquals(Arrays.asList("AB-3 Apple []", "ab-2 Bread", "XY-1 Coffee [black tea]", "AB-1 Tea [TB]"), shown(finder.getAPLookup()));
	}

	@Test
	public void productsOfANameAreActiveAndSortedByLookupCode() {
		// Drinks links Coffee, Tea, Old tea and Kit part; only Tea and Coffee remain, with AB-1
		// before XY-1.
		assertEquals(Arrays.asList("AB-1 Tea [TB]", "XY-1 Coffee [black tea]"), shown(finder.getCPLookup("Drinks")));
		// ab-2 comes before AB-3, so the ordering ignores case.
		assertEquals(Arrays.asList("ab-2 Bread", "AB-3 Apple []"), shown(finder.getBPLookup("Acme")));
		// Leaf also holds Old tea, which is left out because it is inactive.
		assertEquals(Arrays.asList("AB-1 Tea [TB]"), shown(finder.getGPLookup("Leaf")));
		assertEquals(Arrays.asList("ab-2 Bread", "XY-1 Coffee [black tea]"), shown(finder.getSCLookup("Shelf A")));
		assertTrue(finder.getCPLookup("Unused").isEmpty());
		// A null name matches nothing and gives an empty list.
		assertTrue(finder.getGPLookup(null).isEmpty());
	}

	@Test
	public void existsCountsInactiveButNotAssemblyAndSeesNewRows() {
		assertTrue(finder.isExistsProd("AB-1"));
		// AB-4 is inactive but still counts, while AB-5 is an assembly part and does not.
		assertTrue(finder.isExistsProd("AB-4"));
		assertFalse(finder.isExistsProd("AB-5"));
		assertFalse(finder.isExistsProd("NEW-1"));
		// The row is added after the finder has already answered false for NEW-1, so the next call
		// must read the database again.
		product("NEW-1", "New", null, true);
		assertTrue(finder.isExistsProd("NEW-1"));
	}

	@Test
	public void existsThrowsWhenTwoProductsShareALookupCode() {
		// A second XY-1 row means two products share one lookup code.
		product("XY-1", "Coffee again", null, true);
		assertThrows(RuntimeException.class, () -> finder.isExistsProd("XY-1"));
	}

	@Test
	public void lookupCodePrefixIgnoresCaseAndShowsTheCodeWhenByLookup() {
		// The prefix ab matches AB-1, ab-2 and AB-3 whatever their case, but not XY-1. They come
		// in description order (Apple, Bread, Tea), and with true each result shows its code.
		assertEquals(Arrays.asList("AB-3 AB-3", "ab-2 ab-2", "AB-1 AB-1"), shown(finder.getProductByLookupCode("ab", true)));
		// With false, the same products show their description, without the supplier description
		// in brackets.
		assertEquals(Arrays.asList("AB-3 Apple", "ab-2 Bread", "AB-1 Tea"), shown(finder.getProductByLookupCode("aB", false)));
		// B occurs inside every AB code but starts none of them, so the match is a prefix, not a
		// substring.
		assertTrue(finder.getProductByLookupCode("B", true).isEmpty());
	}

	@Test
	public void descriptionPatternMatchesEitherDescription() {
		// Old tea also contains "tea" but is inactive; Coffee matches through "black tea" in its
		// supplier description.
		assertEquals(Arrays.asList("XY-1 Coffee [black tea]", "AB-1 Tea [TB]"), shown(finder.getProductByDescription("tea")));
		// The pattern works as a regular expression that ignores case: ^TEA fits Tea but not
		// "black tea".
		assertEquals(Arrays.asList("AB-1 Tea [TB]"), shown(finder.getProductByDescription("^TEA")));
	}

	@Test
	public void lookupTOShowsCodeOrDescriptionAndIsEqualByCode() {
		// Without setByLookup, the result shows the description it was built with.
		ProductLookupTO to = new ProductLookupTO("AB-1", "Tea");
		assertEquals("Tea", to.toString());
		to.setByLookup(true);
		assertEquals("AB-1", to.toString());
		// Equality and hashing follow the lookup code alone, so a set built from the finder's
		// results contains a result with a different description.
		assertEquals(to, new ProductLookupTO("AB-1", "Other"));
		assertNotEquals(to, new ProductLookupTO("AB-2", "Tea"));
		assertTrue(new HashSet<ProductLookupTO>(finder.getAPLookup()).contains(new ProductLookupTO("AB-1", "Other")));
	}
}
