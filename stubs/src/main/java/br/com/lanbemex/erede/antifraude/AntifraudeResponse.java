// Stand-in (no network) for the e.Rede anti-fraud client library: answer of an analysis.
package br.com.lanbemex.erede.antifraude;

public class AntifraudeResponse {
	private final String returnCode;
	private final String tid;
	private final Antifraud antifraud;

	public AntifraudeResponse(String returnCode, String tid, Antifraud antifraud) {
		this.returnCode = returnCode;
		this.tid = tid;
		this.antifraud = antifraud;
	}

	public String getReturnCode() { return returnCode; }
	public String getTid() { return tid; }
	public Antifraud getAntifraud() { return antifraud; }

	public static class Antifraud {
		private final String score;
		private final String riskLevel;
		private final String recommendation;

		public Antifraud(String score, String riskLevel, String recommendation) {
			this.score = score;
			this.riskLevel = riskLevel;
			this.recommendation = recommendation;
		}

		public String getScore() {
			return score;
		}

		public String getRiskLevel() {
			return riskLevel;
		}

		public String getRecommendation() {
			return recommendation;
		}
	}
}
