package ixveTec.database.main.mappings;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;

/**
 * The Hibernate session of the current thread, from a session factory built once from
 * /hibernate.cfg.xml on the classpath.
 */
public class OverallPOSHB {
	private static final SessionFactory sessionFactory = new Configuration().configure().buildSessionFactory();
	private static final ThreadLocal<Session> session = new ThreadLocal<Session>();

	/** Opens a session for this thread if it has none, and returns it. */
	public static Session currentSession() {
		Session s = session.get();
		if (s == null) {
			s = sessionFactory.openSession();
			session.set(s);
		}
		return(s);
	}

	/** Closes this thread's session, if it has one. */
	public static void closeSession() {
		Session s = session.get();
		session.remove();
		if (s != null)
			s.close();
	}
}
