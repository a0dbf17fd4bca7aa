/*
 * Keeps a lazily created singleton map of class names to type codes, and converts class entries to
 * and from a JSON array stored in the general config. putClassType stores a name only when its
 * type is TYPE_PRIMARY and pushes the new count to ShelfEditHelper, so getClassType returns either
 * TYPE_PRIMARY or TYPE_UNKNOWN. loadFromConfig and saveToConfig use BookBytes as the entry holder,
 * with path as the class name and data as the type byte. Both swallow exceptions: loading keeps
 * the entries parsed before the failure, and saving writes whatever array was built.
 */
package app.bookshelf.cover;

import android.text.TextUtils;

import app.book.BookBytes;
import app.shelf.ShelfEditHelper;

import com.torbedor.iReader.read.Config.ConfigMgr;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ClassTypeRegistry {

	/** 无分类属性 */
	public static final byte TYPE_NONE = 0;
	/** 有效分类属性 */
	public static final byte TYPE_PRIMARY = 1;
	public static final byte TYPE_ACTIVE = TYPE_PRIMARY;
	// 即 TYPE_PRIMARY == TYPE_ACTIVE
	/** 并不确定的分类属性 */
	public static final byte TYPE_UNKNOWN = 2;
	/** 被屏蔽的分类属性 */
	public static final byte TYPE_BLOCKED = 3;

	public static ClassTypeRegistry registry;

	/** 有效分类集合 */
	public LinkedHashMap<String, Integer> classTypes = new LinkedHashMap<>();

	public static ClassTypeRegistry getInstance() {
		// Locking on the class object makes the null check and the creation one atomic step, so
		// concurrent first calls share a single instance.
		synchronized (ClassTypeRegistry.class) {
			if (registry != null)
				return registry;
			registry = new ClassTypeRegistry();
			return registry;
		}
	}
	
	/**
	 * 分类条目的KEY
	 */
	public class ClassEntryKeys {
		public static final String KEY_CLASS_NAME = "className";

		public static final String KEY_CLASS_TYPE = "classType";
	}

	/** 移除某一分类 */
	public synchronized void removeClass(String className) {
		classTypes.remove(className);
	}

	public synchronized boolean hasClasses() {
		return classTypes.size() > 0;
	}

	public Set<String> getClassNames() {
		// Returns null rather than an empty set when there are no classes, and otherwise returns
		// the map's live key view, taken without the instance lock.
		return classTypes.isEmpty() ? null : classTypes.keySet();
	}

	public synchronized int size() {
		return classTypes.size();
	}

	/** 清空所有分类 */
	public synchronized void clearClasses() {
		if (classTypes == null)
			return;
		classTypes.clear();
	}

	/** 加载本地有效分类 */
	public List<BookBytes> loadFromConfig() {
		String classesJson = ConfigMgr.getInstance().getGeneralConfig().classesJson;

		List<BookBytes> entries = new ArrayList<BookBytes>();
		try {
			JSONArray array = new JSONArray(classesJson);
			int count = array.length();
			for (int i = 0; i < count; ++i) {
				BookBytes be = new BookBytes();
				JSONObject obj = (JSONObject) array.get(i);
				be.path = obj.getString(ClassEntryKeys.KEY_CLASS_NAME);
				// The type is read as a string and parsed, so a non-numeric value throws. The
				// outer catch then ends the loop and returns the entries parsed so far.
				be.data = Byte.parseByte(obj.getString(ClassEntryKeys.KEY_CLASS_TYPE));
				// offset holds the class name's String hash code.
				be.offset = be.path.hashCode();
				entries.add(be);
			}
		} catch (Exception e) {
		}
		return entries;
	}

	/**
	 * The old entry is always removed first, so any type other than TYPE_PRIMARY deletes the name:
	 * putClassType("A", 3) leaves "A" absent. The count is pushed to ShelfEditHelper on every
	 * call.
	 */
	public synchronized void putClassType(String className, Integer classType) {
		classTypes.remove(className);
		if (classType == TYPE_PRIMARY)
			classTypes.put(className, classType);

		// 有效分类数量
		ShelfEditHelper.getInstance().updateClassCount(classTypes.size());
	}

	/**
	 * 获取指定类标签类型<br>
	 * 
	 * @param className
	 *            String 分类名
	 * @return int 分类不存在时返回 {@link #TYPE_UNKNOWN}，表明不确定
	 */
	public synchronized int getClassType(String className) {
		// An absent name gives TYPE_UNKNOWN (2), and a stored name gives TYPE_PRIMARY, because
		// putClassType stores no other type.
		if (!classTypes.containsKey(className)) {
			return TYPE_UNKNOWN;
		}
		return classTypes.get(className);
	}
	
	/**
	 * 将有效的分类条目插入配置文件<br>
	 * 简单起见，直接覆盖之前的条目<br>
	 * 
	 * @param classEntries 分类条目
	 */
	public void saveToConfig(List<BookBytes> classEntries) {
		// A null list yields an empty JSON array, which still overwrites the stored config.
		// Entries with an empty name are skipped.
		int count = classEntries == null ? 0 : classEntries.size();
		JSONArray array = new JSONArray();
		try {
			for (int i = 0; i < count; ++i) {
				BookBytes entry = classEntries.get(i);
				if (TextUtils.isEmpty(entry.path))
					continue;
				JSONObject item = new JSONObject();
				item.put(ClassEntryKeys.KEY_CLASS_NAME, entry.path);
				item.put(ClassEntryKeys.KEY_CLASS_TYPE, entry.data);

				// 添加到array
				array.put(item);
			}
		} catch (Exception e) {
		}
		String val = array.toString();
		ConfigMgr.getInstance().getGeneralConfig().setClassesJson(val);
	}

}
