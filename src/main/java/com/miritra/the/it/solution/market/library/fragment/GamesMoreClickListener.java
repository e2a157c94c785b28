/*
 * Gives the games fragment the shared more link through MoreClickListener.
 */
package com.miritra.the.it.solution.market.library.fragment;

class GamesMoreClickListener extends MoreClickListener {

	GamesMoreClickListener(GamesFragment fragment) {
		super(fragment);
	}

}
