/*
 * A singleton that holds the active skin's Resources and package name, plus one set of
 * weak-referenced Skinnable observers per Context. init must run first; until then register,
 * unregister, removeContext and setSkin do nothing. setSkin loads the skin through the
 * SkinProvider, either on the caller's thread or on a single background thread. It then posts to
 * the Handler to call applySkin on every group that has not yet applied that skin. The get*
 * lookups try a provider override first, then the same entry name in the skin package, and fall
 * back to the app's own resource.
 */
package com.torlarex.libs.duduSkin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;

import com.torlarex.libs.duduSkin.value.ColorOverride;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Skin Manager. 
 */
public class SkinManager {

	/**
	 * Set by init; supplies fallback resources and is passed to every provider call.
	 */
	private Context context;

	private SkinProvider skinProvider;

	/**
	 * Keyed by the Context each observer resolves to; removeContext drops a whole entry.
	 */
	private Map<Context, SkinObserverSet> observerGroups;
	/**
	 * Created without a Looper argument in init, so it posts to the Looper of the thread that
	 * called init.
	 */
	private Handler handler;
	private ExecutorService executor;

	private boolean initialized = false;

	/**
	 * Both stay null until loadSkin first runs; while resources is null, the get* methods go
	 * straight to the app's own resources.
	 */
	private Resources resources;
	private String skinPackage;

	/**
	 * Name last handed to loadSkin; setSkin ignores a request for this same name.
	 */
	private String currentSkin = "";

	/**
	 * Set in setSkin and cleared only inside the posted Handler task, so a setSkin call made
	 * during a switch is dropped, not queued.
	 */
	private boolean switching = false;

	private SkinManager() {
	}

	/**
	 * Holder class: the JVM creates INSTANCE once, on the first getInstance call.
	 */
	private static class SingletonHolder {
		@SuppressLint("StaticFieldLeak")
		private static SkinManager INSTANCE = new SkinManager();
	}
	
	public static SkinManager getInstance() {
		return SingletonHolder.INSTANCE;
	}

	public boolean isInitialized() {
		return initialized;
	}

	/**
	 * Creates and stores an empty set the first time a Context is seen, so even unregister can add
	 * a map entry.
	 */
	private SkinObserverSet getObserverGroup(Context context) {
		SkinObserverSet group = observerGroups.get(context);
		if (group == null) {
			group = new SkinObserverSet();
			observerGroups.put(context, group);
		}

		return group;
	}

	/**
	 * Later calls return at once, so the Context, provider, Handler and executor from the first
	 * call stay in place.
	 */
	public void init(Context context, SkinProvider skinProvider) {
		if (initialized) {
			return;
		}
		this.context = context;
		observerGroups = new ConcurrentHashMap<>();
		this.skinProvider = skinProvider;
		handler = new Handler();
		executor = Executors.newSingleThreadExecutor();
		initialized = true;
	}

	/**
	 * Resolves the Context in the same order as register, so the same group is found; other
	 * observer types are ignored. Only the first matching reference is removed.
	 */
	public void unregister(Skinnable observer) {
		if (!initialized) {
			return;
		}

		Context context;
		if (observer instanceof View) {
			context = ((View) observer).getContext();
		} else if (observer instanceof Activity) {
			context = (Context) observer;
		} else if (observer instanceof Fragment) {
			context = ((Fragment) observer).getContext();
		}
		else if(observer instanceof ContextProvider){
			context = ((ContextProvider) observer).getContext();
		}
		else {
			return;
		}
		

		SkinObserverSet group = getObserverGroup(context);

		// The observer list is a CopyOnWriteArrayList, so removing during this loop is allowed;
		// the iterator walks a snapshot.
		for (WeakReference<Skinnable> wr : group.observers) {
			if (ObjectUtils.isEqual(wr.get(), observer)) {
				group.observers.remove(wr);
				return;
			}
		}
	}

	/**
	 * Holds the observer only weakly, then calls applySkin at once so it shows the current skin
	 * without waiting for a switch.
	 */
	public void register(Skinnable observer) {
		if (!initialized) {
			return;
		}

		Context context;
		if (observer instanceof View) {
			context = ((View) observer).getContext();
		} else if (observer instanceof Activity) {
			context = (Context) observer;
		} else if (observer instanceof Fragment) {
			context = ((Fragment) observer).getContext();
		}
		else if(observer instanceof ContextProvider){
			context = ((ContextProvider) observer).getContext();
		} else {
			return;
		}

		SkinObserverSet group = getObserverGroup(context);
		group.observers.add(new WeakReference<>(observer));
		
		observer.applySkin();
	}

	public void removeContext(Context context) {
		if (!initialized) {
			return;
		}
		observerGroups.remove(context);
	}

	/**
	 * Calls applySkin on each live observer and collects references whose referent was collected,
	 * then removes them after the loop.
	 */
	private void notifyObservers(SkinObserverSet observers) {
		List<WeakReference<Skinnable>> unused = new ArrayList<>();
		for (WeakReference<Skinnable> wr : observers.observers) {
			Skinnable skinnable = wr.get();
			if (skinnable != null) {

				skinnable.applySkin();
			} else {
				unused.add(wr);
			}
		}
		unused.toString();
		observers.observers.removeAll(unused);
	}

	/**
	 * With immediately true, loadSkin runs on the calling thread; otherwise it runs on the
	 * single-thread executor. In both cases observers are notified later, through the Handler
	 * post.
	 */
	public void setSkin(final String name, boolean immediately) {
		if (!initialized) {
			return;
		}

		if (name == null) {
			return;
		}

		if (skinProvider == null) {
			return;
		}

		if (currentSkin.equals(name)) {
			return;
		}
		
		if(switching){
			return;
		}
		switching = true;

		if (immediately) {
			loadSkin(name);
		} else {

			executor.execute(() -> loadSkin(name));
		}
	}

	/**
	 * currentSkin is updated before the package loads. A null package makes the skin package the
	 * app itself, so name lookups resolve to the app's own resources.
	 */
	private void loadSkin(final String name) {

		long sc = System.currentTimeMillis();

		currentSkin = name;

		SkinPackage pack = skinProvider.getSkinPackage(context, name);

		if (pack == null) {
			skinPackage = context.getPackageName();
			resources = context.getResources();
		} else {
			skinPackage = pack.packageName;
			resources = pack.resources;
		}

		long sc1 = System.currentTimeMillis();
		String s = "load skin res load success:" + (sc1 - sc);

		// Notification runs on the Handler's thread, not the loader thread.
		handler.post(() -> {
			long sc2 = System.currentTimeMillis();
			String s1 = "load skin start change skin:"
					+ (sc2 - sc);
			for (SkinObserverSet group : observerGroups.values()) {
				// A group whose skinName already equals currentSkin is skipped. A group created
				// after the last switch has a null skinName, so it is notified.
				if (group.skinName == null
						|| !ObjectUtils.isEqual(group.skinName, currentSkin)) {
					group.skinName = currentSkin;
					notifyObservers(group);
				}
			}

			// Cleared only after every group has been notified; until then setSkin accepts no new
			// name.
			switching = false;

			long sc3 = System.currentTimeMillis();
			String s2 = "load skin change skin over:" + (sc3 - sc);
		});
	}

	/**
	 * Lookup order: provider drawable, then the resource's entry name looked up as "drawable" in
	 * the skin package, then the app drawable. For example, an app id named "bg_main" with no
	 * provider entry name becomes getIdentifier("bg_main", "drawable", skinPackage). A result of 0
	 * or any exception falls back to the app drawable.
	 */
	public Drawable getDrawable(int resId) {
		if (resources == null || skinProvider == null) {
			return context.getResources().getDrawable(resId);
		}

		Drawable drawable = skinProvider.getDrawable(context, currentSkin,
				resId);
		if (drawable != null) {
			return drawable;
		}

		try {
			String name = skinProvider.getResourceEntryName(context, currentSkin,
					resId);
			if (ObjectUtils.isEmpty(name)) {
				name = getDefaultEntryName(resId);
			}

			int resourceId = resources.getIdentifier(name, "drawable",
					skinPackage);
			if (resourceId == 0) {
				return context.getResources().getDrawable(resId);
			}

			return resources.getDrawable(resourceId);
		} catch (Exception e) {
			return context.getResources().getDrawable(resId);
		}
	}

	/**
	 * Same chain as getDrawable, except a provider ColorOverride wins and its apply() result is
	 * returned.
	 */
	public int getColor(int resId) {
		if (resources == null || skinProvider == null) {
			return android.support.v4.content.ContextCompat.getColor(context,resId);
		}

		ColorOverride colorOverride = skinProvider.getColorOverride(context,
				currentSkin, resId);
		if (colorOverride != null) {
			return colorOverride.apply();
		}

		try {
			String name = skinProvider.getResourceEntryName(context, currentSkin,
					resId);
			if (ObjectUtils.isEmpty(name)) {
				name = getDefaultEntryName(resId);
			}

			int resourceId = resources.getIdentifier(name, "color",
					skinPackage);
			if (resourceId == 0) {
				return android.support.v4.content.ContextCompat.getColor(context,resId);
			}

			return resources.getColor(resourceId);
		} catch (Exception e) {
			return android.support.v4.content.ContextCompat.getColor(context,resId);
		}
	}

	/**
	 * Same chain as getDrawable, using the provider's ColorStateList and the "color" type in the
	 * skin package.
	 */
	public ColorStateList getColorStateList(int resId) {
		if (resources == null || skinProvider == null) {
			return android.support.v4.content.ContextCompat.getColorStateList(context,resId);
		}

		ColorStateList colorStateList = skinProvider.getColorStateList(context,
				currentSkin, resId);
		if (colorStateList != null) {
			return colorStateList;
		}

		try {
			String name = skinProvider.getResourceEntryName(context, currentSkin,
					resId);
			if (ObjectUtils.isEmpty(name)) {
				name = getDefaultEntryName(resId);
			}

			int resourceId = resources.getIdentifier(name, "color",
					skinPackage);
			if (resourceId == 0) {
				return android.support.v4.content.ContextCompat.getColorStateList(context,resId);
			}

			return resources.getColorStateList(resourceId);
		} catch (Exception e) {
			return android.support.v4.content.ContextCompat.getColorStateList(context,resId);
		}
	}

	/**
	 * Same chain as getDrawable, using the provider's string and the "string" type; missing or
	 * failing lookups return the app's string.
	 */
	public String getString(int resId) {
		if (resources == null || skinProvider == null) {
			return context.getResources().getString(resId);
		}

		String string = skinProvider.getSkinString(context, currentSkin,
				resId);
		if (string != null) {
			return string;
		}

		try {
			String name = skinProvider.getResourceEntryName(context, currentSkin,
					resId);
			if (ObjectUtils.isEmpty(name)) {
				name = getDefaultEntryName(resId);
			}

			int resourceId = resources.getIdentifier(name, "string",
					skinPackage);
			if (resourceId == 0) {
				return context.getResources().getString(resId);
			}

			return resources.getString(resourceId);
		} catch (Exception e) {
			return context.getResources().getString(resId);
		}
	}

	// Entry name of the resource in the app's own resources
	private String getDefaultEntryName(int resId) {
		return context.getResources().getResourceEntryName(resId);
	}

	/**
	 * Looks only in the current skin package. It returns null when no skin is loaded, the name is
	 * absent, or the lookup throws; there is no app fallback.
	 */
	public Drawable getDrawableByName(String name) {
		if (resources == null) {
			return null;
		}

		try {

			int resourceId = resources.getIdentifier(name, "drawable",
					skinPackage);
			if (resourceId == 0) {
				return null;
			}

			return resources.getDrawable(resourceId);
		} catch (Exception e) {
			return null;
		}
	}
}
