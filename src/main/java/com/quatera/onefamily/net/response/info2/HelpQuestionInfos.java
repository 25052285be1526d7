/*
 * Holds a list of help entries, each a question id with its question and answer text; toString is
 * inherited unchanged.
 */
package com.quatera.onefamily.net.response.info2;

import com.quatera.onefamily.net.response.ExtendBasedModel;

import java.util.List;

public class HelpQuestionInfos extends ExtendBasedModel.ApiResult {

	public List<HelpQuestionInfo> data;

	public static class HelpQuestionInfo {
		public String questionId;
		public String question;
		public String answer;
	}
}
