/*
 * Turns strings shaped like "R.type.name" into resource ids for the app's own package. Splitting
 * at the first two dots yields the type and the name. getIdentifier asks Resources, while
 * getResource and getResouceArray read the matching static field of the app's generated R class by
 * reflection, which also reaches int array fields.
 */
package com.solvaria.sdk.utils;

import android.content.Context;

import java.lang.reflect.Field;

public class ResourceHelper {
	/**
	 * 获取属性值。是资源文件 . 属性类型 . 资源名称
	 *
	 * @param value
	 * @return
	 */
	public static int getIdentifier(Context context, String value) {
		if (value != null) {
			// The limit of 3 keeps later dots in the name: "R.string.a.b" gives type "string" and
			// name "a.b"; fewer than three parts returns 0.
			String[] rId = value.split("\\.", 3);
			if (rId.length == 3) {
				return context.getResources().getIdentifier(rId[2], rId[1],
						context.getPackageName());
			}
		}
		return 0;
	}

	/**
	 * 获取属性值。是资源文件 . 属性类型 . 资源名称表
	 *
	 * @param value
	 * @return
	 */
	public static int[] getResouceArray(Context context, String value) {
		String[] rId = value.split("\\.", 3);
		if (rId.length == 3) {
			Object id = getResourceId(context, rId[2], rId[1]);
			return id == null ? new int[0] : (int[]) id;
		}
		return new int[0];
	}

	/**
	 * 获取属性值。是资源文件 . 属性类型 . 资源名称
	 *
	 * @param value
	 * @return
	 */
	public static int getResource(Context context, String value) {
		String[] rId = value.split("\\.", 3);
		if (rId.length == 3) {
			Object id = getResourceId(context, rId[2], rId[1]);
			return id == null ? 0 : (Integer) id;
		}
		return 0;
	}

	private static Object getResourceId(Context context, String name,
			String type) {
		String packageName = context.getPackageName();
		Class<?> r;
		String rname = packageName + ".R";
		try {
			// The R class is looked up under the Context's package name; if it fails to load, or
			// no nested class or field matches, null comes back and the callers return 0 or an
			// empty array.
			r = Class.forName(rname);
			Class<?>[] classes = r.getClasses();
			Class<?> desireClass = null;
			for (Class<?> cls : classes) {
				if (cls.getSimpleName().equals(type)) {
					desireClass = cls;
					break;
				}
			}
			if (desireClass != null) {
				Field[] fields = desireClass.getFields();
				Field desiredField = null;
				for (Field field : fields) {
					if (field.getName().equals(name)) {
						desiredField = field;
						break;
					}
				}
				if (desiredField != null) {
					return desiredField.get(null);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
