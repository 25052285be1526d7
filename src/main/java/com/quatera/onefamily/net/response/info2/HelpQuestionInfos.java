package com.quatera.onefamily.net.response.info2;

import com.quatera.onefamily.net.response.ExtendBasedModel;

import java.util.List;

/**
 * Its nested type is named AppListInfo, but it holds question and answer text, not app data.
 */
public class HelpQuestionInfos extends ExtendBasedModel.ApiResult {

	public List<AppListInfo> data;

	public static class AppListInfo {
		public String questionId;
		public String question;
		public String answer;
	}
}
