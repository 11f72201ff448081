package com.alvovik.zhangshangxian.bean;

/**
 * One of my published snapshot posts: the same row as FastData.
 */
public class MypubData extends FastData {
}
