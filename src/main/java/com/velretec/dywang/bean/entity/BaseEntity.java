/*
 * Empty base class that makes every entity that extends it Serializable.
 */
package com.velretec.dywang.bean.entity;

import java.io.Serializable;

public class BaseEntity implements Serializable {
}
