package com.ixveza.housekeeper.entity;

/**
 * 获取用户信息返回，与User1同形
 */
public class UserInfo extends User1 {
}
