/*
 * Runnable that calls the owner's loadTvShows again with 0 and its stored filterBundle and
 * queryArgs.
 */
package org.selvevel.cloud.tv.controller;

final class RetryLoadRunnable implements Runnable {

	final TvShowListController owner;


	RetryLoadRunnable(TvShowListController param1) {
		this.owner = param1;
	}

	@Override
	public final void run() {
		this.owner.loadTvShows(0, this.owner.filterBundle, this.owner.queryArgs);
	}

}
