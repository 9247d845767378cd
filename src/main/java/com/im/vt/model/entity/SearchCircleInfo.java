/*
 * Serializable wrapper around one private ContactEntity that has no accessors here.
 */
package com.im.vt.model.entity;

import java.io.Serializable;

public class SearchCircleInfo implements Serializable {
    private ContactEntity contactEntity;

}
