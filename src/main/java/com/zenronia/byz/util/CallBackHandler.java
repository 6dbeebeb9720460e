/*
 * One-method callback; implementers run their code when onCallBack is invoked.
 */
package com.zenronia.byz.util;

public interface CallBackHandler {
	void onCallBack();
}
