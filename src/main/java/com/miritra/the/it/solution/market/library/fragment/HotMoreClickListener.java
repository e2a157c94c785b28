/*
 * Gives the hot fragment the shared more link through MoreClickListener.
 */
package com.miritra.the.it.solution.market.library.fragment;

class HotMoreClickListener extends MoreClickListener {

	HotMoreClickListener(HotFragment fragment) {
		super(fragment);
	}

}
