/*
 * Carries no data, so the type alone marks the event.
 */
package com.im.vt.model.event

class FavoriteEvent
