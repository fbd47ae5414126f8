/*
 * Common base for the DAOs: stores the Context given at construction, with T the entity type and
 * ID its serializable key.
 */
package renterix.me.dao.impl;

import android.content.Context;

import java.io.Serializable;

public abstract class BaseDao<T,ID extends Serializable> {

	protected Context context;
	
	protected BaseDao(Context context) {
		this.context = context;
	}

}
