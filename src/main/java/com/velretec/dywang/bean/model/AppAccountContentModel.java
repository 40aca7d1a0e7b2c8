/*
 * Response model whose BaseModel payload is a list of content entities.
 */
package com.velretec.dywang.bean.model;

import com.velretec.dywang.bean.entity.AppAccountContentEntity;

import java.util.List;

public class AppAccountContentModel extends BaseModel<List<AppAccountContentEntity>> {
}
