/*
 * Pairs one Context's weak observer references with the skin name they last applied, which
 * SkinManager compares on each switch.
 */
package com.torlarex.libs.duduSkin;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 一个上下文的观察者列表
 */
class SkinObserverSet {

	List<WeakReference<Skinnable>> observers;
	String skinName;

	SkinObserverSet() {
		observers = new CopyOnWriteArrayList<>();
	}
}
