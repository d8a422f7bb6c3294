/*
 * Shared key strings for the company ID and the employee ID.
 */
package cn.com.fenlatro.xiaoqi.constants;

/**
 * 共通常量定义类
 */
public interface EntConst {
  String CMP_ID = "XQ_CMP_ID";
  String EMP_ID = "XQ_EMP_ID";
}
