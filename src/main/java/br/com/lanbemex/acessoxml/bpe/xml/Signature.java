package br.com.lanbemex.acessoxml.bpe.xml;

/**
 * XML digital signature of the BPe; its content is not read.
 */
public class Signature {
}
