/*
 * Posted with a one-second delay for "refresh.all.data". It reloads from index 0 with the
 * controller's bundles as they are when it runs.
 */
package org.selvevel.cloud.tv.controller;

final class MovieRefreshRunnable implements Runnable{
	final MovieListController owner;
	MovieRefreshRunnable(MovieListController controller){
		super();
	    owner = controller;
    }
	@Override
	public void run() {
		owner.loadMovies(0,owner.filterBundle,owner.sortBundle);
	}
}
