/*
 * Three playback states; the enum defines no transitions between them.
 */
package com.im.vt.model.entity

enum class PlayState {
    None, Prepare, Playing
}
