/*
 * Serves as FragmentFactory's cache. Each put wraps the value in a MySoftReference registered with
 * queue. Each get or containsKey first drains that queue, removing from temp the keys whose values
 * the collector has reclaimed.
 */
package qm.rndchina.com.fragment;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * Values are held through soft references in temp, so the GC may drop them under memory pressure.
 * Only get, containsKey, put and clear are routed through temp.
 */
public class SoftReferenceMap<K, V> extends HashMap<K, V> {
	private static final long serialVersionUID = 1L;
	// 存放软引用的变量
	private HashMap<K, MySoftReference<V>> temp;
	// 引用队列
	private ReferenceQueue<V> queue;

	public SoftReferenceMap() {
		temp = new HashMap<K, MySoftReference<V>>();
		queue = new ReferenceQueue<V>();
	}

	@Override
	public V get(Object key) {
		clearNullSoftReference();
		MySoftReference<V> softReference = temp.get(key);
		if (softReference != null) {
			return softReference.get();
		}
		return null;
	}

	@Override
	public boolean containsKey(Object key) {
		clearNullSoftReference();
		MySoftReference<V> mySoftReference = temp.get(key);

		// A key whose reference is still in temp but already cleared counts as absent.
		return mySoftReference != null && mySoftReference.get() != null;
	}

	@Override
	public V put(K key, V value) {
		MySoftReference<V> softReference = new MySoftReference<V>(key, value, queue);
		temp.put(key, softReference);
		// Always returns null, not the previous value.
		return null;
	}

	@Override
	public void clear() {
		temp.clear();
	}

	private class MySoftReference<V> extends SoftReference<V> {
		/**
		 * The key is kept on the reference so the entry can be found again once the reference
		 * comes back through the queue.
		 */
		Object key;

		public MySoftReference(Object key, V referent, ReferenceQueue<? super V> queue) {
			super(referent, queue);
			this.key = key;
		}
	}

	private void clearNullSoftReference() {
		MySoftReference<V> softReference = (MySoftReference<V>) queue.poll();

		while (softReference != null) {// 这里清除temp中的key，只是简单地当成了key这种情况。
			temp.remove(softReference.key);
			softReference = (MySoftReference<V>) queue.poll();
		}
	}

}
