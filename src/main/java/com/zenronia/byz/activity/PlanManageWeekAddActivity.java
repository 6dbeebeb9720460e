package com.zenronia.byz.activity;

/**
 * 周计划 新增: the same screen as PlanManageWeekUpdateActivity, opened without a plan.
 */
public class PlanManageWeekAddActivity extends PlanManageWeekUpdateActivity {
}
