// Stand-in (no network) for the e.Rede anti-fraud client library: consumer of the purchase
package br.com.lanbemex.erede.antifraude;

import java.util.ArrayList;
import java.util.List;

public class Consumer {
	private String name;
	private String email;
	private String gender;
	private String cpf;
	private List<Document> documents = new ArrayList<Document>();
	private Phone phone;

	public void setName(String name) { this.name = name; }
	public void setEmail(String email) { this.email = email; }
	public void setGender(String gender) { this.gender = gender; }
	public void setCpf(String cpf) { this.cpf = cpf; }
	public List<Document> getDocuments() { return documents; }
	public void setPhone(Phone phone) { this.phone = phone; }
}
