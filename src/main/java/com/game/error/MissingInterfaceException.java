/*
 * Checked exception built from a class; its message embeds that class's getName() value.
 */
package com.game.error;

/**
 * 某个接口尚未初始化时抛出
 */
public final class MissingInterfaceException extends Exception {

	public MissingInterfaceException(Class<?> targetClass) {
    	super("没有初始化" + targetClass.getName() + "接口");
    }
}
