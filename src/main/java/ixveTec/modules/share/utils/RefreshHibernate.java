package ixveTec.modules.share.utils;

import org.hibernate.Session;

public class RefreshHibernate {
	/**
	 * Drops every object the session holds, so the next query reads the rows as the database
	 * has them now. The connection runs in autocommit (hibernate.cfg.xml), so it keeps no older
	 * snapshot either.
	 */
	public static void refresh(Session session) {
		session.clear();
	}
}
