/*
 * Declares an interface with no members, so implementing it adds no obligations.
 */
package com.im.vt.model.IModel;

public interface IVideoCall {
}
