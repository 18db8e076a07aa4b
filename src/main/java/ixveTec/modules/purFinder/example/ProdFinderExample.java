/*
 * Prints every lookup the product finder offers. For each generic, category, brand and stock-card
 * name it lists that name's products. It then prints all products, a lookup-code prefix search, a
 * description search and an existence check. Both helpers print a heading, then each product
 * indented, using its toString.
 */
package ixveTec.modules.purFinder.example;

import java.util.List;
import java.util.function.Function;

import ixveTec.modules.purFinder.subjects.IProdFinderService;
import ixveTec.modules.purFinder.subjects.ProdFinderService;
import ixveTec.modules.purFinder.subjects.to.ProductLookupTO;

/**
 * How a caller uses the product finder: prints every lookup's result. Arguments: a lookup-code
 * prefix, a description pattern and a lookup code.
 */
public class ProdFinderExample {
	public static void main(String[] args) {
		IProdFinderService finder = ProdFinderService.haveIt();

		names("Generics:", finder.getGenericsHasProducts(), finder::getGPLookup);
		names("Categories:", finder.getCategoriesHasProducts(), finder::getCPLookup);
		names("Brands:", finder.getBrandsHasProducts(), finder::getBPLookup);
		names("Stock cards:", finder.getStockCardHasProducts(), finder::getSCLookup);
		print("All products:", finder.getAPLookup());
		// Needs at least three arguments; with fewer, reading args[0], args[1] or args[2] throws
		// ArrayIndexOutOfBoundsException. The true flag makes each result print as its lookup
		// code.
		print("Lookup code starts with " + args[0] + ":", finder.getProductByLookupCode(args[0], true));
		print("Description matches " + args[1] + ":", finder.getProductByDescription(args[1]));
		System.out.println(args[2] + " exists: " + finder.isExistsProd(args[2]));
	}

	/**
	 * Takes a list of names and a name-to-products lookup, for example finder::getBPLookup, and
	 * prints each name followed by that name's products.
	 */
	private static void names(String heading, List<String> names, Function<String, List<ProductLookupTO>> products) {
		System.out.println(heading);
		for (String name : names)
			print("  " + name, products.apply(name));
	}

	private static void print(String heading, List<ProductLookupTO> products) {
		System.out.println(heading);
		for (ProductLookupTO product : products)
			System.out.println("    " + product);
	}
}
