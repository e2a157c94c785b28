/*
 * Gives the new fragment the shared more link through MoreClickListener.
 */
package com.miritra.the.it.solution.market.library.fragment;

class NewMoreClickListener extends MoreClickListener {

	NewMoreClickListener(NewFragment fragment) {
		super(fragment);
	}

}
