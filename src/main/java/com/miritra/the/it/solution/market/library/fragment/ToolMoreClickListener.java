/*
 * Gives the tool fragment the shared more link through MoreClickListener.
 */
package com.miritra.the.it.solution.market.library.fragment;

class ToolMoreClickListener extends MoreClickListener {

	ToolMoreClickListener(ToolFragment fragment) {
		super(fragment);
	}

}
