/*
 * Supplies one shared finder whose class is chosen at run time. The first haveIt call merges a
 * properties file stored beside this class into the JVM system properties, reads the class name
 * from ProdFinderService.impl, instantiates that class by reflection and caches it in service.
 * Later calls return the cached object, and any failure is rethrown as a RuntimeException.
 */
package ixveTec.modules.purFinder.subjects;

import java.io.InputStream;

public abstract class ProdFinderService implements IProdFinderService {
	@SuppressWarnings("rawtypes")
	private static void loadProperties() {
		try {
			//	load the properties file from classpath
			Class clazz = ProdFinderService.class;
			// For this class the resource is
			// /ixveTec/modules/purFinder/subjects/ProdFinderService.properties on the
			// classpath.
			String res = '/' + clazz.getName().replace('.', '/') + ".properties";
			InputStream propStream = clazz.getResourceAsStream( res );
			if (propStream==null) throw new RuntimeException(res + " missing");
			try (propStream) {
				System.getProperties().load(propStream);
			}
		}
		catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	private static ProdFinderService service;
	
	public static ProdFinderService haveIt() {
		if (service==null) {
			try {
				loadProperties();
				String strClass = System.getProperty("ProdFinderService.impl");
				
				// With assertions disabled, a missing property passes this check and
				// Class.forName(null) throws NullPointerException, which the catch below wraps.
				assert strClass!=null;
				
				// The named class needs an accessible no-argument constructor and must extend
				// ProdFinderService, or the cast throws ClassCastException.
				service = (ProdFinderService) Class.forName(strClass).newInstance();
			}
			catch (Exception ex) {
				throw new RuntimeException(ex);
			}
		}
		
		return(service);
	}
}
