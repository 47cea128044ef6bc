/*
 * Pairs a request's parameter map with a target class; getPara returns the map itself, so callers
 * add entries in place.
 */
package net.dravator.temp.bean;

import java.util.HashMap;

public class RequestpPara {

	private HashMap<String, Object> para = new HashMap<String, Object>();
	public boolean isIndepenAnalysis = true;
	private Class<?> targetClass;

	public HashMap<String, Object> getPara() {
		return para;
	}

	public Class<?> getTargetClass() {
		return targetClass;
	}

	public void setTargetClass(Class<?> targetClass) {
		this.targetClass = targetClass;
	}

}
