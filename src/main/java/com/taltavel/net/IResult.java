/*
 * Callback that receives the parsed result, or null, together with the Code describing the
 * outcome.
 */
package com.taltavel.net;

public interface IResult<T> {
	void result(T object, Code code);
}
