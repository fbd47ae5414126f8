/*
 * Builds single-rule filters for TV show and movie list requests. Both methods pass the operator
 * "contains", the field wrapped in a ListModel$FilterRule$Value, and name to the rule, then wrap
 * that one rule as the whole filter.
 */
package renterix.me.vms.lib.api;

import jsonrpc.api.call.model.ListModel$FilterRule$Value;
import jsonrpc.api.call.model.ListModel$MovieFilter;
import jsonrpc.api.call.model.ListModel$MovieFilterRule;
import jsonrpc.api.call.model.ListModel$TVShowFilter;
import jsonrpc.api.call.model.ListModel$TVShowFilterRule;

public final class FilterFactory {
	public static ListModel$TVShowFilter buildTvShowFilter(String field,
			String name) {
		ListModel$FilterRule$Value value = new ListModel$FilterRule$Value(field);
		ListModel$TVShowFilterRule rule = new ListModel$TVShowFilterRule(
				"contains", value, name);
		ListModel$TVShowFilter filter = new ListModel$TVShowFilter(rule);
		return filter;
	}

	/**
	 * Same steps as buildTvShowFilter, using the movie model types.
	 */
	public static ListModel$MovieFilter buildMovieFilter(String field,
			String name) {
		ListModel$FilterRule$Value value = new ListModel$FilterRule$Value(field);
		ListModel$MovieFilterRule rule = new ListModel$MovieFilterRule(
				"contains", value, name);
		ListModel$MovieFilter filter = new ListModel$MovieFilter(rule);
		return filter;
	}
}
