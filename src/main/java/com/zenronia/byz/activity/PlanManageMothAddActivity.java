package com.zenronia.byz.activity;

/**
 * 月计划 新增: the same screen as PlanManageMothUpdateActivity, opened without a plan.
 */
public class PlanManageMothAddActivity extends PlanManageMothUpdateActivity {
}
