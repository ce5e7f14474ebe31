/*
 * Concatenates two collections into one list and accepts null for either input.
 */
package br.com.lanbemex.vendaweb.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ListUtil {
	/**
	 * Join da List1 com a List 2
	 */
	public static List join(Collection<?> list, Collection<?> list2) {
		if(!ObjectUtil.isNull(list) && !ObjectUtil.isNull(list2)) {
			List result = new ArrayList(list);
			result.addAll(list2);
			return result;
		}
		
		else if(ObjectUtil.isNull(list) && ObjectUtil.isNotNull(list2)) {
			return (List) list2;
		}
		
		else if(ObjectUtil.isNotNull(list)) {
			return (List) list;
		}
		
		return new ArrayList();
	}
}
