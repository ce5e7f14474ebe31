package br.com.welvalor.wsclearid.requisicao;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each
 * Java content interface and Java element interface
 * generated in the br.com.welvalor.wsclearid.requisicao package.
 * <p>An ObjectFactory allows you to programatically
 * construct new instances of the Java representation
 * for XML content. The Java representation of XML
 * content can consist of schema derived interfaces
 * and classes representing the binding of schema
 * type definitions, element declarations and model
 * groups.  Factory methods for each of these are
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * The empty namespace URI matches the unqualified element names used throughout these classes.
     */
    private final static QName _DadosPessoaisNascimento_QNAME = new QName("", "Nascimento");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: br.com.welvalor.wsclearid.requisicao
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link Conexao }
     * 
     */
    public Conexao createConexao() {
        // Each create method returns a fresh, empty instance. The list wrappers create their lists
        // on first access, not here.
        return new Conexao();
    }

    /**
     * Create an instance of {@link ArrayOfTelefone }
     * 
     */
    public ArrayOfTelefone createArrayOfTelefone() {
        return new ArrayOfTelefone();
    }

    /**
     * Create an instance of {@link Pagamento }
     * 
     */
    public Pagamento createPagamento() {
        return new Pagamento();
    }

    /**
     * Create an instance of {@link ArrayOfItem }
     * 
     */
    public ArrayOfItem createArrayOfItem() {
        return new ArrayOfItem();
    }

    /**
     * Create an instance of {@link DadosPessoais }
     * 
     */
    public DadosPessoais createDadosPessoais() {
        return new DadosPessoais();
    }

    /**
     * Create an instance of {@link ArrayOfConexao }
     * 
     */
    public ArrayOfConexao createArrayOfConexao() {
        return new ArrayOfConexao();
    }

    /**
     * Create an instance of {@link Passageiro }
     * 
     */
    public Passageiro createPassageiro() {
        return new Passageiro();
    }

    /**
     * Create an instance of {@link Item }
     * 
     */
    public Item createItem() {
        return new Item();
    }

    /**
     * Create an instance of {@link Pedido }
     * 
     */
    public Pedido createPedido() {
        return new Pedido();
    }

    /**
     * Create an instance of {@link ArrayOfPassageiro }
     * 
     */
    public ArrayOfPassageiro createArrayOfPassageiro() {
        return new ArrayOfPassageiro();
    }

    /**
     * Create an instance of {@link Telefone }
     * 
     */
    public Telefone createTelefone() {
        return new Telefone();
    }

    /**
     * Create an instance of {@link ArrayOfPagamento }
     * 
     */
    public ArrayOfPagamento createArrayOfPagamento() {
        return new ArrayOfPagamento();
    }

    /**
     * Create an instance of {@link ClearIDInput }
     * 
     */
    public ClearIDInput createClearIDInput() {
        // ClearIDInput carries @XmlRootElement, so an instance can be marshalled directly without
        // a JAXBElement wrapper.
        return new ClearIDInput();
    }

    /**
     * Create an instance of {@link Endereco }
     * 
     */
    public Endereco createEndereco() {
        return new Endereco();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "Nascimento", scope = DadosPessoais.class)
    public JAXBElement<XMLGregorianCalendar> createDadosPessoaisNascimento(XMLGregorianCalendar value) {
        // Returns a new wrapper on every call. The scope ties this Nascimento declaration to
        // DadosPessoais, so it applies only inside that type.
        return new JAXBElement<XMLGregorianCalendar>(_DadosPessoaisNascimento_QNAME, XMLGregorianCalendar.class, DadosPessoais.class, value);
    }

}
