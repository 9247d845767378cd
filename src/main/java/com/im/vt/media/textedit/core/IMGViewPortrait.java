/*
 * Contract for a view whose overall and per-axis scale, position, pivot, size and rotation can be
 * read, and whose scale, position and rotation can be set.
 */
package com.im.vt.media.textedit.core;

public interface IMGViewPortrait {
	float getScale();

	float getScaleX();

	float getScaleY();

	void setScale(float sx);

	void setScaleX(float sx);

	void setScaleY(float sy);

	void addScale(float sb);

	float getX();

	float getY();

	void setX(float x);

	void setY(float y);

	int getWidth();

	int getHeight();

	float getPivotX();

	float getPivotY();

	float getRotation();

	void setRotation(float rotation);
}
