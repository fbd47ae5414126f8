/*
 * Holds the StringListCache from CacheRegistry for String entries keyed by Integer; its protected
 * constructor limits creation to this package, as in DaoProvider, or to subclasses.
 */
package renterix.me.dao.impl;

import android.content.Context;

import renterix.me.cache.StringListCache;
import renterix.me.cache.impl.CacheRegistry;
import renterix.me.listener.DeleteListener;

public class TextDao extends BaseDao<String, Integer> 
							          implements DeleteListener{
	
	private static final String TAG = TextDao.class.getSimpleName();
	
	private StringListCache dao;

	protected TextDao(Context context) {
		super(context);
		dao = CacheRegistry.getStringListCache(context);
	}

}
