package com.ixveza.housekeeper.entity;

/**
 * 修改密码失败时的返回
 */
public class ResponseInfo3 extends ResponseInfo {
}
