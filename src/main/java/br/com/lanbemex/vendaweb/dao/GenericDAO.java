package br.com.lanbemex.vendaweb.dao;

import java.util.List;

import org.springframework.transaction.annotation.Transactional;

/**
 * Interface generica para tratar as operações comuns a todos os daos
 * e/ou evitar a recriação dos mesmos para cada objeto.
 * 
 * O GenericDAO possui os metodos basicos de salvar, atualizar entre outros.
 * 
 * @param <T>
 *            - Tipo do objeto ao qual será esta instancia será usada.
 * 
 * @param <ID>
 *            - Tipagem do Id do objeto.
 * 
 */
public interface GenericDAO<T, ID> {
	
    /**
     * Retorna a lista com todos os tipos T cadastrados
     */
    public List<T> buscarTodos();

    /**
     * Retorna um objeto (tipo T) conforme seu id
     */
    public T buscarPorId(ID id);

    /**
     * Salva a entidade passada de tipo T no banco de dados
     */
    @Transactional
    public T salvar(T entidade);

    /**
     * Atualiza a entidade no banco de dados
     */
    @Transactional
    public T atualizar(T entidade);

    /**
     * Deleta a entidade passada no banco de dados
     */
    @Transactional
    public void apagar(T entidade);

    /**
     * Contabiliza a quantidade de elementos da entidade atual onde o campo indicado seja igual ao parametro passado.
     * Exemplificando: <br>
     * Person p = new Person();
     * genericDao.count("nome", p);
     * 
     * @return Total de elementos encontrados.
     */
    public Long count(String nomeCampo, Object valor);
    
    /**
     * Caso o objeto passado possua o campo id preenchido,   
     * o registro com esse id sera atualizado, 
     * caso contrario inserido na base de dados. 
     */
    @Transactional
    public T salvarOuAtualizar(T entidade);
}
