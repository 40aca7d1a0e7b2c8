/*
 * Response model whose BaseModel payload is one AppAccountDataEntity.
 */
package com.velretec.dywang.bean.model;

import com.velretec.dywang.bean.entity.AppAccountDataEntity;

public class AppAccountListModel extends BaseModel<AppAccountDataEntity> {
}
