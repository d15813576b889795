/*
 * Hands out fragments and tracks which one is current, reusing instances from a static
 * soft-reference cache keyed by simple class name. getFragment pauses the previous fragment before
 * switching. clear empties the cache and forgets the current fragment.
 */
package qm.rndchina.com.fragment;

import java.util.Map;

import qm.rndchina.com.BaseFragment;

public class FragmentFactory {

	
	private static Map<String, BaseFragment> fragmentCacheMap = new SoftReferenceMap<String, BaseFragment>();

	private BaseFragment currentFragment;
	private static FragmentFactory instance;

	private FragmentFactory(){
	}

	public static FragmentFactory getInstance(){
		if(instance == null){
			instance = new FragmentFactory();
		}
		return instance;
	}
	
	public BaseFragment getFragment(Class<? extends BaseFragment> clazz) {
		return getFragment(clazz,true);
	}

	public BaseFragment getFragment(Class<? extends BaseFragment> clazz,boolean isShow) {
		// Asking again for the class already shown returns it without calling onPause.
		if (currentFragment != null && clazz == currentFragment.getClass()) {
			return currentFragment;
		}
		String key = clazz.getSimpleName();
		BaseFragment fragment = null;

		//先从内存中获取fragment，如果内存没有就创建fragment然后存到内存中
		if (fragmentCacheMap.containsKey(key)) {
			fragment = fragmentCacheMap.get(key);
		} else {
			try {
                // Needs a public no-argument constructor. If creation throws, the trace is printed
                // and null becomes the current fragment.
                fragment = clazz.getConstructor().newInstance();
				// With isShow false, the new instance is made current but not cached, so the next
				// request builds another one.
				if(isShow)
					fragmentCacheMap.put(key, fragment);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		//将上一个页面onPause()
		if(currentFragment != null){
			currentFragment.onPause();
		}

		//然后将这个fragment赋给currentFragment，并将该fragment返回
		currentFragment = fragment;
		return currentFragment;
	}

	public BaseFragment getCurrentFragment(){
		return currentFragment;
	}

	public void clear(){
		if(fragmentCacheMap != null){
			fragmentCacheMap.clear();
		}
		if(currentFragment != null){
			currentFragment = null;
		}
	}
}
